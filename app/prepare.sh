#!/bin/bash
# Lays target/java (src/main/java and stubs/ less what keptout.txt names) and target/test-java, derives the view-id pins
# from com/tortedor/app/R$id.java, runs Debian's aapt over the app's and the AARs' resources, and
# writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
ROOT=$(cd .. && pwd); T=${T:-$PWD/target}; AAR=$ROOT/deps/target/aar
rm -rf "$T/java" "$T/test-java" "$T/generated-sources/r" "$T/res-gen"
mkdir -p "$T/java" "$T/test-java" "$T/generated-sources/r" "$T/res-gen/values" "$T/test-classes/com/android/tools"
sed -e 's/[[:space:]]*#.*//' -e '/^$/d' "$ROOT/keptout.txt" | sort > "$T/keptout.paths"
[ -z "$ALL" ] || grep -F 'R$id.java' "$T/keptout.paths" > "$T/k" || true; [ -z "$ALL" ] || mv "$T/k" "$T/keptout.paths"
(cd "$ROOT" && find src/main/java stubs -name '*.java' 2>/dev/null | sort | comm -23 - "$T/keptout.paths") > "$T/built.paths"
(cd "$ROOT" && tar -cf - -T "$T/built.paths") | tar -xf - -C "$T/java"
(cd "$ROOT" && find src/test/java -name '*.java' 2>/dev/null | sort | comm -23 - "$T/keptout.paths" | sed 's|^src/test/java/||') > "$T/tests.paths"
(cd "$ROOT/src/test/java" && tar -cf - -T "$T/tests.paths") | tar -xf - -C "$T/test-java"
# view ids with the values R$id.java gives them
python3 - "$ROOT/src/main/java/com/tortedor/app/R\$id.java" "$T/res-gen/values/public_ids.xml" <<'PY'
import re, sys
ids = re.findall(r'int (\w+) = (0x7f09[0-9a-fA-F]{4});', open(sys.argv[1]).read())
with open(sys.argv[2], 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for n, v in ids: f.write(f'  <item type="id" name="{n}"/>\n  <public type="id" name="{n}" id="{v}"/>\n')
    f.write('</resources>\n')
PY
RES=(-S "$ROOT/src/main/res" -S "$T/res-gen")
for d in "$AAR"/*/res; do RES+=(-S "$d"); done
PKGS=$(sort -u "$AAR/packages.txt" | grep -vx com.tortedor.app | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" \
  -A "$ROOT/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$PKGS"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.tortedor.app
P
