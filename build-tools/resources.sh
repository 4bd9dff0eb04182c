#!/usr/bin/env bash
# Unpacks each AAR (classes into target/classes), then runs aapt once over the app's resources and
# every AAR's resources: it writes R for the app and each library package, and the resource package
# that Robolectric reads (named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"
