#!/usr/bin/env bash
# Unpacks each AAR that build/aars.xml copied to target/aar/files into target/aar/<name>, and merges
# their classes.jar into target/aars/classes, the classes of the module the app depends on.
# Needs only a JDK (jar) and sed.
set -euo pipefail
cd "$(dirname "$0")/../target"
mkdir -p aars/classes
for f in aar/files/*.aar; do
  d=aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../files/$(basename "$f")")
    [ -f "$d/classes.jar" ] && (cd aars/classes && jar xf "../../$d/classes.jar")
    # Debian's aapt takes a format on an android: attribute in a declare-styleable for a second
    # definition (constraintlayout's values.xml); the format is the framework's anyway.
    [ -f "$d/res/values/values.xml" ] && sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' "$d/res/values/values.xml"
  fi
done
# Kotlin finds top-level functions of a jar (core-ktx's extensions) through META-INF/*.kotlin_module:
# keep those, drop the rest.
if [ -d aars/classes/META-INF ]; then
  find aars/classes/META-INF -type f ! -name '*.kotlin_module' -delete
fi
