#!/usr/bin/env bash
# Makes R.java for the app and every AAR package with Debian's aapt, packs the resources for
# Robolectric, and puts each AAR's classes.jar into target/classes.
# Usage: bash build-res.sh <unpacked aars dir> <framework-res.apk> <target dir>
set -euo pipefail
aars=$1; framework=$2; target=$3
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/classes"
res_args=(); packages=()
for file in "$aars"/*.aar; do
    aar="${file%.aar}"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
