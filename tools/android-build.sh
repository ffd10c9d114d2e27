#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each AAR in $1 into
# target/classes, runs Debian's aapt for R.java and the binary resource package, and writes the
# test config that tells Robolectric where the manifest and the resources are.
set -euo pipefail
aars=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" \
    "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    out=$target/aar-res/$name
    unzip -q -o "$aar" 'classes.jar' 'res/*' -d "$out" 2>/dev/null || true
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$target/classes"
    [ -d "$out/res" ] && res_args+=(-S "$out/res")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.cardview:androidx.constraintlayout.widget:com.google.android.gms.common:com.google.android.gms.base \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cz.melterel.eppcovid
PROPS
