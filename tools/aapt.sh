#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root: unpacks the aars that Maven copied to
# target/aar (the app's) and target/aar-test (the tests'), puts their classes into target/classes
# and target/test-classes, and has Debian's aapt build the resource table (target/resources.ap_)
# and the R classes of the libraries. The app's own R.java stays the checked-in one, so the
# generated copy is dropped.
set -euo pipefail
t="$PWD/target"
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() pkgs=()
unpack() { # aar, folder for its classes
  d="$t/aar-x/$(basename "$1" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "$1") && (cd "$2" && jar xf "$d/classes.jar")
}
for aar in "$t"/aar/*.aar; do
  unpack "$aar" "$t/classes"
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for aar in "$t"/aar-test/*.aar; do unpack "$aar" "$t/test-classes"; done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
rm "$t/generated-sources/r/com/app/radiofm/india/R.java"
mkdir -p "$t/classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$t/resources.ap_" > "$t/classes/com/android/tools/test_config.properties"
