#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and links the app's
# resources with theirs through aapt into R.java files and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
rm -rf "$target/generated-sources/r" "$target/assets"
mkdir -p "$target/generated-sources/r" "$target/assets" "$target/classes" "$target/test-classes"
res_args=()
packages=()
for kind in main test; do
  for aar in "$aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$aars/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    classes=$target/classes
    [ "$kind" = test ] && classes=$target/test-classes
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' > /dev/null 2>&1 || true
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
    if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -A "$target/assets" -F "$target/resources.ap_"
