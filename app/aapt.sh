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
# res/font: each R.font name as a copy of a face from Debian's fonts-dejavu-core
d=/usr/share/fonts/truetype/dejavu/DejaVu; f=target/generated-res/font
mkdir -p $f
while read n face; do cp "$d$face.ttf" "$f/$n.ttf"; done <<EOF
apjapanesefont Sans
kosugimaru_regular Sans
mot_tbgostdb_normal Sans-Bold
mot_tbgostdr_normal Sans
notosansjp_bold Sans-Bold
notosansjp_regular Sans
notoserifjp_bold Serif-Bold
notoserifjp_regular Serif
pkokinkyokanastdn_r Serif
ryuminpr6n_medium Serif
shueimgostd_b Sans-Bold
shueimgostd_l Sans
talkingstd_regular SansMono
uddigikyokashopron_regular SansMono-Bold
EOF
A=""; [ -d ../src/main/assets ] && A="-A ../src/main/assets"
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res -S target/generated-res $S \
  $A -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "${P#:}"
