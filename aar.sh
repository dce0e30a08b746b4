#!/bin/bash
# Run by Maven in generate-sources: unpacks each AAR that copy-dependencies put in target/aar,
# adds its classes to target/classes, and has aapt make R and target/app.ap_ from the app's
# resources and those of the AARs.
set -e
cd target/aar
mkdir -p ../classes
res=() pkgs=
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir "$dir" && (cd "$dir" && jar xf "../$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then (cd ../classes && jar xf "../aar/$j"); fi
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
rm -rf ../gen && mkdir ../gen
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M ../../src/main/AndroidManifest.xml -S ../../src/main/res "${res[@]}" \
    -J ../gen -F ../app.ap_ --extra-packages "${pkgs#:}"
javac -nowarn -d ../classes $(find ../gen -name R.java)
