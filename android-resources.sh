#!/usr/bin/env bash
# Android build step that Maven has no plugin for, run by the pom before compiling:
# unpacks each AAR that the pom copied, puts its classes into target/classes, runs Debian's aapt over the app's and the
# AARs' resources (R.java for the app and each library, and the resources file Robolectric reads),
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
t=${1:-$top/target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
packages=()
while IFS= read -r aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    manifest=$dir/AndroidManifest.xml
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes"
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done < <(find "$t/aars" -name '*.aar' | sort)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$extra"
# aapt writes a Manifest.java for the declared permission; the app's own Manifest class stays the one.
find "$t/generated-sources/r" -name Manifest.java -delete
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.norrolia.ihackyou
PROPS
