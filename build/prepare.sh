#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): puts the unpacked AARs' classes on the class path, lays out the
# source set without the out-of-build files, and runs Debian's aapt for R and the resource package (.ap_) that
# Robolectric loads.  Arguments: framework-res.apk, the R packages (colon-separated). The out-of-build list is
# read from pom.xml's <out.of.build> (not passed on: Ant would take its "$$" for an escaped "$").
set -euo pipefail
framework=$1 r_packages=$2
out_of_build=$(sed -n '/<out.of.build>/,/<\/out.of.build>/p' pom.xml | sed 's|</\?out.of.build>||g')
export LC_ALL=C
target=target

# 1. Each AAR (copied by maven-dependency-plugin) unpacked once; its classes.jar (and its libs/*.jar) into target/classes, where javac, kotlinc and the tests see it.
mkdir -p "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # Debian's aapt (v1) knows ids only as <item type="id">, not the <id> form that aapt2 wrote.
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
done
for jar in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  stamp="$jar.unpacked"
  if [ ! -f "$stamp" ] || [ "$jar" -nt "$stamp" ]; then
    unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
    touch "$stamp"
  fi
done

# 2. The source set: every file of src/main/java but those on the out-of-build list.
rm -rf "$target/src-main"
mkdir -p "$target/src-main"
excluded=$(printf '%s\n' $out_of_build | sed '/^$/d' | sort -u)
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) |
  comm -23 - <(printf '%s\n' "$excluded") |
  while read -r f; do
    mkdir -p "$target/src-main/$(dirname "$f")"
    ln -s "$PWD/src/main/java/$f" "$target/src-main/$f"
  done

# 3. aapt: the app's res first, then each AAR's res as an overlay; one R table for every package named.
res_args=(-S src/main/res)
packages=$r_packages
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ] && [ -d "$dir/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"

# 4. The stand-in for EncodeUtils' native library (stubs/native), under the file name that System.loadLibrary maps
#    EncodeUtils' library name to (hidden here, so ""): target/native/lib.so; the tests' java.library.path names the dir.
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/native"
if [ ! -f "$target/native/lib.so" ] || [ stubs/native/encode_stub.c -nt "$target/native/lib.so" ]; then
  gcc -shared -fPIC -O2 -I "$java_home/include" -I "$java_home/include/linux" \
    -o "$target/native/lib.so" stubs/native/encode_stub.c
fi
