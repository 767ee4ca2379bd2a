#!/bin/bash
# Unzips classes.jar, res/ and AndroidManifest.xml of each copied AAR into target/aar/NAME/,
# and lists each AAR's package (for aapt's --extra-packages) in target/aar/packages.txt.
set -e
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aar/$n"
  unzip -qo "$f" classes.jar 'res/*' AndroidManifest.xml -d "aar/$n" 2>/dev/null || true
  [ -f "aar/$n/classes.jar" ] || (cd "aar/$n" && mkdir -p e && touch e/.k && zip -q classes.jar e/.k && rm -rf e)
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml" | head -1 >> aar/packages.txt
done
