#!/usr/bin/env bash
# Called by the Maven build (pom.xml, maven-antrun-plugin), from the project's root.
#   no argument: unpacks the app's AARs (classes into target/classes, res kept for aapt), makes their
#                res readable by aapt 1, then links src/main/res with them: R sources and the
#                resources apk that Robolectric reads.
#   test:        unpacks the classes of the AARs that only the tests use into target/test-classes.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null || { echo "aapt or unzip is missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK is missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 aar file, $2 where its classes go
    local name out
    name=$(basename "$1" .aar)
    out="$T/aar/$name"
    [ -f "$out/.done" ] && return 0
    rm -rf "$out"; mkdir -p "$out" "$2"
    unzip -q -o "$1" -d "$out"
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$2"
    for jar in "$out"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
    if [ -d "$out/res" ]; then
        # aapt 1 reads resources written for aapt2 once these are changed:
        find "$out/res" -maxdepth 1 -type d -name '*-v3[1-9]' -exec rm -rf {} +
        find "$out/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="fraction">\2<\/item>/g' \
            -e 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
        find "$out/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        for f in $(grep -rhoE '<item name="[^"]*" type="fraction">' "$out/res" | sed 's/<item name="\([^"]*\)".*/\1/' | sort -u); do
            grep -rl "@dimen/$f\b" "$out/res" | xargs -r sed -i "s/@dimen\/$f\b/@fraction\/$f/g"
        done
    fi
    touch "$out/.done"
}

if [ "${1:-}" = test ]; then
    for aar in "$T"/test-aars/*.aar; do
        [ -e "$aar" ] || continue
        [ -e "$T/aars/$(basename "$aar" .aar)/$(basename "$aar")" ] && continue
        unpack "$aar" "$T/test-classes"
    done
    exit 0
fi

res_args=(-S src/main/res -S stubs/res)
packages=()
for aar in "$T"/aars/*/*.aar; do
    unpack "$aar" "$T/classes"
    out="$T/aar/$(basename "$aar" .aar)"
    [ -d "$out/res" ] && res_args+=(-S "$out/res")
    if [ -s "$out/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res_args[@]}" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.prisatia.carclean
PROPS
