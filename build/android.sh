#!/usr/bin/env bash
# The Android build steps Maven has no plugin for here. Given the build directory, after the AARs are
# copied into <target>/aar: unpacks them, puts their classes into target/classes, which javac and the tests have on
# their class path, links src/main/res with their res through Debian's aapt (R for the app, com.jalvomex.videoeditor.common and every library package), makes the
# template-server stand-in's key and trust stores, and writes the config Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$(cd "$1" && pwd)
aar=$target/aar

mkdir -p "$target/classes"
for file in "$aar"/*.aar; do
    lib=${file%.aar}
    [ "$target/classes/.${lib##*/}" -nt "$file" ] && continue
    rm -rf "$lib" && mkdir -p "$lib" && (cd "$lib" && jar xf "$file")
    (cd "$target/classes" && jar xf "$lib/classes.jar") && touch "$target/classes/.${lib##*/}"
done
rm -rf "$target/classes/META-INF"

# aapt v1 rejects <id name="x"/> in some libraries' values; the same id as an item links.
res_args=() packages=com.jalvomex.videoeditor.common:com.shuyu.gsyvideoplayer
for lib in "$aar"/*; do
    [ -d "$lib/res" ] || continue
    find "$lib/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    case "$lib" in */nores-*) ;; *) res_args+=(-S "$lib/res") ;; esac
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

server=$target/stub-server
if [ ! -f "$server/truststore.p12" ]; then
    mkdir -p "$server"
    hosts=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$root/stubs/server/hosts")
    keytool -genkeypair -keystore "$server/keystore.p12" -storetype PKCS12 -storepass changeit -alias server \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server -ext "SAN=$hosts" >/dev/null
    keytool -exportcert -keystore "$server/keystore.p12" -storepass changeit -alias server -file "$server/server.cer"
    keytool -importcert -noprompt -keystore "$server/truststore.p12" -storetype PKCS12 -storepass changeit \
        -alias server -file "$server/server.cer" >/dev/null
fi

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.jalvomex.videoeditor.videostatusapp
PROPS
