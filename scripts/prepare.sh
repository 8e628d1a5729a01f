#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that target/aars.txt lists into target/classes,
# makes R and the resource apk with aapt, builds the native library and writes Robolectric's config.
# Arguments: the API base URL and the image base URL that the native library returns.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/generated-sources/r" "$out/native"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/native" "$out/ids/values"

res_args=() res_dirs=() packages=()
IFS=: read -ra aars < "$out/aars.txt" || true
for aar in "${aars[@]}"; do
    dir=$out/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 reads ids as items, and takes no format on android: attributes in a styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
        res_args+=(-S "$dir/res") res_dirs+=("$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# aapt 1 can't use an @+id that a layout declares further down: every id is declared up front.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "${res_dirs[@]}" | sort -u | sed -E 's#@\+id/(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > "$out/ids/values/ids.xml"

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" -S "$out/ids" "${res_args[@]}" -I "$framework" \
    -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"

java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -DAPI_BASE="\"$1\"" -DIMAGE_BASE="\"$2\"" "$base/src/main/cpp/native-lib.c" -o "$out/native/libnative-lib.so"

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.colivecricket.cricketlivedata
PROPS
