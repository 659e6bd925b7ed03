#!/usr/bin/env bash
# Unpacks each AAR Maven copied (its classes.jar into the build's classes folder, which is on every
# class path, and its res, manifest and R.txt for linking), then compiles the app's and the AARs' resources with Debian's aapt2 and links them against
# Debian's framework-res.apk: R classes for the app and each library package, the resource APK and
# the test_config.properties that Robolectric reads.
# Usage: resources.sh <build dir>   (run by Maven in generate-sources)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
flat=$out/res-flat
mkdir -p "$flat" "$out/generated-sources/r" "$out/test-config/com/android/tools"

mkdir -p "$out/classes" "$out/aar"
for file in "$out"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    dir=$out/aar/$name
    sum=$(md5sum < "$file")
    [ "$(cat "$dir/.md5" 2>/dev/null)" = "$sum" ] && continue
    rm -rf "$dir" "$flat/$name.zip"
    unzip -q -o "$file" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes"
    echo "$sum" > "$dir/.md5"
done

libs=() packages=()
for dir in "$out"/aar/*/; do
    name=$(basename "$dir")
    [ -d "$dir/res" ] || [ -s "$dir/R.txt" ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] || continue
    [ -f "$flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    libs+=(-R "$flat/$name.zip")
done
rm -f "$flat/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
    "${libs[@]}" -R "$flat/app.zip" "${assets[@]}" \
    --java "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -o "$out/resources.ap_"

cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.zenvira.satconnect
PROPS
