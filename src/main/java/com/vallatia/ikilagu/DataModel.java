/*
 * Public fields set by the constructor; MainActivity builds a new one per tap.
 */
package com.vallatia.ikilagu;

/**
 * The song that DetailActivity opens: its title and 1-based track number.
 */
public class DataModel {
    public String name;
    public int id_;

    public DataModel(String name, int id_) {
        this.name = name;
        this.id_ = id_;
    }
}
