#!/bin/sh
# Unpacks the support library's AARs (classes for javac, res for aapt), then makes R and the
# resource APK with Debian's aapt, and tells Robolectric where they are. Argument: target folder.
set -e
t=$1
root=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for kind in main test; do
  for aar in "$t/aars/$kind"/*.aar; do
    d="$t/aar/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    out="$t/classes"; [ "$kind" = test ] && out="$t/test-classes"
    unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
    if [ "$kind" = main ]; then
      [ -d "$d/res" ] && res="$res -S $d/res"
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" $res \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.apk" --extra-packages "${pkgs#:}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=fitness.iWorkout.fitnessworkout.plank
END
