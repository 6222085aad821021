#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar: their classes go to TARGET/classes, their res/
# and manifest packages to aapt, which writes R.java for the app and each library into R_DIR and
# packs the resources and assets into TARGET/resources.apk for Robolectric.
# Usage: aapt.sh TARGET R_DIR
set -euo pipefail
cd "$(dirname "$0")"
target=$1 r_dir=$2
res=(-S src/main/res) packages=()
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$r_dir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$r_dir" -F "$target/resources.apk"
