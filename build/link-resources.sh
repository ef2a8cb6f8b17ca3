#!/bin/bash
# Links src/main/res with the res/ of every unpacked AAR through Debian's aapt: writes the R
# classes of the app and of each library package, the resource file and the Robolectric test
# config, and puts the AARs' classes into target/classes.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
test_only="monitor espresso-idling-resource"   # Robolectric's own AAR: it goes on the test class path only

res_args=(-S "$root/src/main/res")
packages=()
mkdir -p "$target/classes"
for file in "$target"/aars/*.aar; do
    name="$(basename "$file" .aar)"
    aar="$target/aars/$name/"
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
        rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    fi
    [[ " $test_only " == *" $name "* ]] && continue
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -x "META-INF/*" -d "$target/classes" 2>/dev/null
        # Kotlin finds a library's top-level functions (core-ktx's extensions) through its module file.
        [ -f "$jar" ] && { unzip -qqo "$jar" "META-INF/*.kotlin_module" -d "$target/classes" 2>/dev/null || true; }
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
    fi
    if [ -f "$aar/AndroidManifest.xml" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done

mkdir -p "$target/generated-sources/r"
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    "${res_args[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=sa.com.rodud.client
PROPS
