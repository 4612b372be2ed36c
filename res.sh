# Unpacks the AARs' classes, makes R with aapt and writes Robolectric's test_config.properties.
set -e
cd target
res= packages=
for aar in aars/*.aar; do
  dir=aar/$(basename $aar .aar) out=classes
  mkdir -p $dir && unzip -qo $aar -d $dir
  case $aar in
    aars/androidx.test.*) out=test-classes ;;
    *) if [ -d $dir/res ]; then res="$res -S $dir/res"; fi
       packages="$packages:$(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2)" ;;
  esac
  if [ -f $dir/classes.jar ]; then unzip -qo $dir/classes.jar -d $out; fi
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${packages#:} -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.altevia.instabigprofilephoto\n' \
  $PWD/../src/main/AndroidManifest.xml $PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
