#!/usr/bin/env bash
# Makes the R classes (ir.mimelin.android.R and every other R package the code imports) and the
# resource package target/app.ap_ that Robolectric loads, with Debian's aapt.
# Run by the build (exec-maven-plugin, generate-sources) after the AARs are unpacked to target/aar.
set -euo pipefail
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
res=(-S src/main/res)
[ -d src/main/assets ] && res+=(-A src/main/assets)
pkgs=com.telnono.lib.mpl:app:com.yalantis.ucrop
for aar in target/aar/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -F target/app.ap_
