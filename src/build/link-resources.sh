#!/usr/bin/env bash
# Does the Android build's resource step for Maven (run by exec-maven-plugin at generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}, puts their
# classes on the class path (target/classes, or target/test-classes for test-only AARs), compiles
# every AAR's res/ and src/main/res with aapt2, and links them with the manifest and assets into
# target/aapt/resources.ap_, writing R classes for every AAR package. The app's own R.java stays
# the one in src/main/java (src/main/res/values/public.xml pins its ids). Last, it tells
# Robolectric where the manifest and the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/../.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/aapt" "$target/generated-sources/aapt"
mkdir -p "$target/aar" "$target/aapt/flat" "$target/generated-sources/aapt" "$target/classes" \
    "$target/test-classes/com/android/tools"

packages=()
for scope in main test; do
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    for aar in "$target/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir="$target/aar/$name"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
        done
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        if [ -n "$package" ]; then packages+=("$package"); fi
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$target/aapt/flat/$name.flata"
        fi
    done
done

# framework-res.apk is API 29; androidx.core uses android:attr/lStar and the manifest
# android:dataExtractionRules (both API 31), so a tiny apk supplies them under their real ids.
extra="$target/aapt/extra"
mkdir -p "$extra/res/values"
cat > "$extra/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />
EOF
cat > "$extra/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float" />
    <public type="attr" name="lStar" id="0x01010647" />
    <attr name="dataExtractionRules" format="reference" />
    <public type="attr" name="dataExtractionRules" id="0x0101063e" />
</resources>
EOF
aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -F "$extra/extra.apk"

aapt2 compile --dir src/main/res -o "$target/aapt/app.flata"
libs=()
for flat in "$target/aapt/flat"/*.flata; do
    libs+=(-R "$flat")
done
extra_packages=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.selratix | paste -sd: -)
aapt2 link --auto-add-overlay -I "$framework" -I "$extra/extra.apk" \
    --manifest src/main/AndroidManifest.xml "${libs[@]}" -R "$target/aapt/app.flata" \
    -A src/main/assets --java "$target/generated-sources/aapt" --extra-packages "$extra_packages" \
    -o "$target/aapt/resources.ap_"
rm -f "$target/generated-sources/aapt/com/selratix/R.java"

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$target/aapt/resources.ap_
android_custom_package=com.selratix
EOF
