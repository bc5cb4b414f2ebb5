#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks
# each AAR's classes onto it, makes R and the resources APK from our res/ and the AARs' res/ with
# Debian's aapt, and writes the file through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar/unpacked"
mkdir -p "$T/aar/unpacked" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
for kind in main test; do
    classes="$T/classes"; [ "$kind" = test ] && classes="$T/test-classes"
    for aar in "$T/aar/$kind"/*.aar; do
        [ -f "$aar" ] || continue
        dir="$T/aar/unpacked/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        [ "$kind" = main ] && [ -d "$dir/res" ] && res+=(-S "$dir/res")
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages com.afollestad.materialdialogs:android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.compat:com.getbase.floatingactionbutton:me.zhanghai.android.materialprogressbar
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.alroRex.vtech.alrorex
PROPS
