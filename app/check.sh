#!/bin/bash
# Outside CI: compiles in a folder of its own (so that several can run at once) and prints javac's errors.
#   bash app/check.sh            the build's sources plus every file that keptout.txt names
#   ONLY=1 bash app/check.sh     the build's sources alone
#   ONLY=1 TESTS='FooTest BarTest' bash app/check.sh   also compiles and runs those test classes
# Needs one 'mvn test' (or 'mvn -q -DskipTests package') first, for the unzipped AARs and the class path.
cd "$(dirname "$0")"
export T=$(mktemp -d /tmp/check.XXXXXX)
[ -n "$ONLY" ] || export ALL=1
bash prepare.sh > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
CP=$(cat target/classpath.txt)
find "$T/java" "$T/generated-sources/r" -name '*.java' > "$T/sources"
mkdir -p "$T/classes"
javac -J-Xmx1500m -nowarn -encoding UTF-8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -proc:none -d "$T/classes" -cp "$CP" @"$T/sources" 2>&1 | grep -v '^Note:' | sed "s|$T/java/||"
if [ -n "$TESTS" ]; then
  mkdir -p "$T/test-classes"; cp -r ../src/test/resources/. "$T/test-classes/" 2>/dev/null
  find "$T/test-java" -name '*.java' > "$T/tsources"
  javac -nowarn -encoding UTF-8 -proc:none -d "$T/test-classes" -cp "$T/classes:$CP" @"$T/tsources" || exit 1
  java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Xmx2g -cp "$T/test-classes:$T/classes:$CP" org.junit.runner.JUnitCore $(for c in $TESTS; do grep -rl "class $c\b" ../src/test/java | sed 's|../src/test/java/||;s|\.java$||;s|/|.|g'; done)
fi
rm -rf "$T"
