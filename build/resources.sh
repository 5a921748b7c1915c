#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (their classes into target/classes or
# target/test-classes) and compiles the app's and the AARs' resources with aapt, which also
# writes R.java for the app and for every AAR that has resources.
set -euo pipefail
target=$1
framework=$2
unpack() { # folder of AARs, class output folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/x/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        echo "$dir"
    done
}
unpack "$target/aar/test" "$target/test-classes" > /dev/null
args=() packages=()
for dir in $(unpack "$target/aar/main" "$target/classes"); do
    if [ -d "$dir/res" ]; then
        # aapt v1 takes no <id name="x"/> in values files.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p "$target/generated-sources/r" "$target/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${args[@]}" \
    -A "$target/assets" --custom-package com.solrivan.purohit.questionmaker \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
