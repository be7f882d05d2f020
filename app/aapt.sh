#!/bin/sh
# links src/main/res and src/main/assets with the AndroidX resources into target/resources.ap_ and writes R.java files
set -e
cd "$(dirname "$0")"
libs=../android-libs/target/res
S=""; P=""
for m in "$libs"/*.xml; do
  d=${m%.xml}
  S="$S -S $d"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"
done
mkdir -p target/generated-sources/r
A=""; [ -d ../src/main/assets ] && A="-A ../src/main/assets"
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  $A -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "${P#:}"
