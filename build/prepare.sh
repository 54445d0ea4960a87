#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class paths
# (target/classes, or target/test-classes for the test-only androidx ones), compiles the
# resources with Debian's aapt into R.java and the resource apk, and writes the test config
# through which Robolectric finds them.
set -e
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
gen="$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/assets"
res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
packages=()
for aar in "$target"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    fi
    out="$target/classes"
    case "$name" in androidx.*) out="$target/test-classes" ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]; }
    done
    case "$name" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    [ -n "$pkg" ] && packages+=("$pkg")
done
assets="$target/assets"
[ -d "$base/src/main/assets" ] && assets="$base/src/main/assets"
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
    "${res_args[@]}" -A "$assets" --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.cy.ychat.android
PROPS
