#!/usr/bin/env bash
# The Android steps Maven has no plugin for, called from pom.xml:
#   aapt                 unpack the AARs (classes into target/classes), make R and the resource package
#   kotlinc ...          compile the Kotlin sources with the Android Extensions plugin, then copy them in
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target

case "$1" in
aapt)
    rm -rf "$T/aar-x" "$T/generated-sources/r"
    mkdir -p "$T/aar-x" "$T/classes/com/android/tools" "$T/generated-sources/r"
    packages=com.xx.baseuilibrary
    res=()
    for aar in "$T"/aar/*.aar; do
        dir=$T/aar-x/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
        done
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    done
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
        -I /usr/share/android-framework-res/framework-res.apk \
        -S src/main/res "${res[@]}" -J "$T/generated-sources/r" -F "$T/app.ap_" \
        --extra-packages "$packages"
    # Robolectric reads the compiled resources through this file on the class path.
    cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/app.ap_
android_custom_package=com.melnenix.yibanyou
EOF
    ;;
kotlinc)
    # kotlinc OUT EXCLUDED CLASSPATH SOURCE-ROOT...: compiles into target/OUT, then copies into OUT.
    out=$T/$2
    excluded=${3#-}
    # test-parameter-injector (from Robolectric) carries Kotlin module metadata that 1.7 can't read.
    classpath=$(tr ':' '\n' <<< "$4" | grep -v test-parameter-injector | paste -sd:)
    shift 4
    sources=$out-sources.txt
    find "$@" \( -name '*.kt' -o -name '*.java' \) > "$sources"
    for path in ${excluded//,/ }; do
        grep -v "/$path" "$sources" > "$sources.tmp" || true
        mv "$sources.tmp" "$sources"
    done
    rm -rf "$out-kotlin"
    java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
        -d "$out-kotlin" -cp "$T/kotlinc/kotlin-stdlib.jar:$classpath" \
        -no-stdlib -no-reflect -jvm-target 1.8 -Xskip-metadata-version-check -nowarn \
        -Xnullability-annotations=@android.annotation:ignore -language-version 1.6 -api-version 1.6 \
        -Xplugin="$T/kotlinc/android-extensions.jar" \
        -P plugin:org.jetbrains.kotlin.android:package=com.melnenix.yibanyou \
        -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
        -P plugin:org.jetbrains.kotlin.android:experimental=true \
        @"$sources"
    mkdir -p "$out"
    cp -r "$out-kotlin/." "$out/"
    ;;
esac
