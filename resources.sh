#!/bin/bash
# Run by Maven before compiling: unpacks the AARs copied to target/aar, puts their classes in
# target/classes and links the resources with Debian's aapt into R.java (target/r) and the
# resource apk that Robolectric loads through test_config.properties.
set -e
cd target
mkdir -p classes r test-classes/com/android/tools
res= pkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] && res="$res -S $dir/res"
  [ -s $dir/R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
main=$(cd ../src/main && pwd)
aapt package -f -m --auto-add-overlay -0 wav -M $main/AndroidManifest.xml -S $main/res $res -A $main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${pkgs#:} -F app.apk
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$PWD/app.apk
android_merged_assets=$main/assets
android_custom_package=com.vallatia.ikilagu
END
