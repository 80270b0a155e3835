#!/usr/bin/env bash
# Unpacks every AAR that aar-deps/target/aars holds: classes.jar and libs/*.jar into
# target/classes (this module's jar), res/ into target/aar-res/<name>/res, and the package of
# each AAR whose R.txt is not empty into target/aar-res/packages.txt, for aapt.
# aapt1 cannot read two things newer AARs hold; they are rewritten on the way:
#   <id name="x"/>            -> <item type="id" name="x"/>
#   <attr name="android:lStar"/> (not in API 29) -> a local float attr android_lStar
set -euo pipefail
target=$1
aars=$target/aars
out=$target/aar-res
classes=$target/classes
stamp=$out/.stamp
if [ -f "$stamp" ] && [ -z "$(find "$aars" -newer "$stamp" -name '*.aar' | head -1)" ]; then
  exit 0
fi
rm -rf "$out" "$classes"
mkdir -p "$out" "$classes"
: > "$out/packages.txt"
: > "$out/res-dirs.txt"
tmp=$(mktemp -d "$target/unpack.XXXX")
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$tmp/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # exit code 11: an excluded name was not in the jar
    unzip -q -o "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' \
      2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    mkdir -p "$out/$name"
    cp -r "$dir/res" "$out/$name/res"
    echo "$out/$name/res" >> "$out/res-dirs.txt"
  fi
  if [ -s "$dir/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$out/packages.txt"
  fi
done
rm -rf "$tmp"
find "$out" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
sort -u -o "$out/packages.txt" "$out/packages.txt"
touch "$stamp"
