#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (aapt1), linked with the res/ of every AAR:
#   - R.java for the app and for every library package (libraries read their own R at run time)
#     into target/generated-sources/r;
#   - the resource package target/resources.ap_ that Robolectric reads, named with the manifest
#     and the assets in target/test-classes/com/android/tools/test_config.properties.
set -euo pipefail
root=$1
target=$2
aarres=$3
framework=$4
manifest=$root/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
assets=$root/src/main/assets
mkdir -p "$gen" "$target/test-classes/com/android/tools" "$target/tmp"
args=(-S "$root/src/main/res")
while read -r dir; do [ -n "$dir" ] && args+=(-S "$dir"); done < "$aarres/res-dirs.txt"
packages=$(paste -sd: "$aarres/packages.txt")
assetargs=()
[ -d "$assets" ] && assetargs=(-A "$assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${args[@]}" "${assetargs[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
mkdir -p "$assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=com.norribex.coloringbook
PROPS
