#!/usr/bin/env bash
# Android build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, puts their classes on the class path (target/classes, or target/test-classes
# for the androidx test AARs), runs aapt over the app's resources and theirs (R.java for every
# package, the resource apk with the assets) and writes Robolectric's test_config.properties.
# Arguments: the target folder, Debian's framework-res.apk.
set -euo pipefail
target=$1; framework=$2; root=$(cd "$(dirname "$0")/.." && pwd)
gen="$target/generated-sources/r"; tools="$target/test-classes/com/android/tools"
rm -rf "$target/aar" "$gen"; mkdir -p "$target/aar" "$gen" "$target/classes" "$tools"
res=(); pkgs=(com.chad.library z.com.dravevel.sample.zskuangjia com.bigkoo.pickerview)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  unzip -qo "$aar" -d "$dir"
  case "$name" in androidx.*) out="$target/test-classes";; *) out="$target/classes";; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [ "$out" = "$target/classes" ] || continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -A "$root/src/main/assets" -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.android.dravevel.emergent
PROPS
