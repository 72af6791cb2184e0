#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR dependency, puts its classes on the
# class path (target/classes), makes R with Debian's aapt from src/main/res and the AARs' res, and
# writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obvonor.chat
PROPS
# The replacement server's https key (stubs/localserver), named for every host the code names, and a
# trust store with its certificate for the test JVM.
K=$T/localserver
if [ ! -f $K/trust.p12 ]; then
  mkdir -p $K
  san="SAN=dns:localhost$(awk '!/^#/ && NF > 1 {printf ",dns:%s", $2}' stubs/localserver/hosts)"
  keytool -genkeypair -alias local -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "$san" \
    -keystore $K/key.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null
  keytool -exportcert -rfc -alias local -keystore $K/key.p12 -storepass changeit -file $K/cert.pem >/dev/null
  keytool -importcert -noprompt -alias local -file $K/cert.pem -keystore $K/trust.p12 -storetype PKCS12 \
    -storepass changeit >/dev/null
fi
