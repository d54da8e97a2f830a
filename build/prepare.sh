#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes onto the class path, res and manifest
# for aapt), then has Debian's aapt build the R classes and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes"
res_args=()
packages=(com.jalrirex.main com.jalrirex.app.common com.jalrirex.app.base com.jalrirex.shot com.jalrirex.app.user
  com.jalrirex.graphic.live com.jalrirex.store com.jalrirex.app.video com.jalrirex.sys com.jalrirex.news
  com.jalrirex.audio com.jalrirex.app.comment com.jalrirex.livelist com.syvorix com.jalrirex.gov
  com.jalrirex.category com.jalrirex.action com.jalrirex.official com.jalrirex.images com.jalrirex.share
  com.jalrirex.qrcode com.jalrirex.app.videoplayer com.jalrirex.app.message com.jalrirex.mypoints
  com.jalrirex.app.vr com.jalrirex.app.search com.jalrirex.app.audioplayer com.jalrirex.app.points com.jalrirex.wap)
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" ${assets[@]+"${assets[@]}"} \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
