#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aar on the class path and links the
# app's resources with theirs and the stand-ins' into R (target/generated-sources/r) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p $out/aars $out/classes $out/test-classes $out/generated-sources/r
res=(-S stubs/res) packages=(com.allen.library)
for aar in $out/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  # androidx.test comes with Robolectric and belongs to the tests alone
  classes=$out/classes
  [[ $name == androidx.test.* ]] && classes=$out/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
framework=/usr/share/android-framework-res/framework-res.apk
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I $framework -J $out/generated-sources/r -F $out/resources.ap_
