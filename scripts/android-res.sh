#!/usr/bin/env bash
# Android resource/AAR step for a plain-Maven Android build (run by exec-maven-plugin
# in generate-sources, after maven-dependency-plugin copied the AARs).
#
#   android-res.sh BASEDIR BUILD_DIR APP_PACKAGE [OWN_PACKAGES]
#
# OWN_PACKAGES: colon-separated packages of the project's own libraries that get an R with the app's ids.
#
# Inputs  BUILD_DIR/aars/main/*.aar : compile/runtime-scope AARs, BUILD_DIR/aars/test/*.aar : test-only AARs
#         BASEDIR/src/main/AndroidManifest.xml, BASEDIR/src/main/res, optional BASEDIR/src/main/assets
# Outputs BUILD_DIR/classes/...              classes.jar (+ libs/*.jar) of every main AAR
#         BUILD_DIR/test-classes/...         classes.jar of every test-only AAR (androidx.test:monitor, ...)
#         BUILD_DIR/generated-sources/r/...  R.java for the app package and every library package with resources
#         BUILD_DIR/android/resources.ap_    aapt's resource apk (resources.arsc + compiled res/ + assets/)
#         BUILD_DIR/android/AndroidManifest.xml  the merged manifest Robolectric reads
#         BUILD_DIR/test-classes/com/android/tools/test_config.properties  points Robolectric at the two above
#
# Needs: aapt and android-framework-res (Debian), unzip.
# After changing AAR versions run `mvn clean`: stale copies in target/aars and target/classes are not removed.
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
BUILD=$2
APP_PACKAGE=$3
OWN_PACKAGES=${4:-}
case "$BUILD" in /*) ;; *) BUILD="$BASEDIR/$BUILD" ;; esac

FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found: apt-get install unzip" >&2; exit 1; }

EXPLODED="$BUILD/aars/exploded"
OUT="$BUILD/android"
GEN="$BUILD/generated-sources/r"
CLASSES="$BUILD/classes"
TEST_CLASSES="$BUILD/test-classes"
mkdir -p "$EXPLODED" "$OUT" "$GEN" "$CLASSES" "$TEST_CLASSES"

# manifest package="..." of an AAR (or the app)
manifest_package() {
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

# Explode an AAR once (re-explode when the .aar is newer than the marker).
explode() {
  local aar=$1 dir="$EXPLODED/$(basename "$1" .aar)"
  if [ ! -f "$dir/.exploded" ] || [ "$aar" -nt "$dir/.exploded" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.exploded"
  fi
  echo "$dir"
}

# Put an exploded AAR's classes.jar and libs/*.jar into a class folder.
# R classes are never in an AAR's classes.jar; aapt generates them below.
unpack_classes() {
  local dir=$1 dest=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest"
  done
}

# ---- test-only AARs: classes go on the test class path only -------------------------------
shopt -s nullglob
for aar in "$BUILD"/aars/test/*.aar; do
  unpack_classes "$(explode "$aar")" "$TEST_CLASSES"
done

# ---- main AARs ---------------------------------------------------------------------------
# Resource priority for aapt: with several -S folders the first one wins, so the app comes
# first and each library comes before the libraries it depends on. An AAR's R.txt lists its
# own resources plus all of its dependencies', so a consumer's R.txt is longer than any of its
# dependencies': sorting by R.txt length (longest first) gives a valid order.
LIST="$EXPLODED/.order"
: > "$LIST"
for aar in "$BUILD"/aars/main/*.aar; do
  dir=$(explode "$aar")
  unpack_classes "$dir" "$CLASSES"
  len=0; [ -f "$dir/R.txt" ] && len=$(wc -l < "$dir/R.txt")
  echo "$len $dir" >> "$LIST"
done
IFS=: read -r -a EXTRA_PACKAGES <<< "$OWN_PACKAGES"
declare -a ORDERED=()
while read -r _len dir; do ORDERED+=("$dir"); done < <(sort -k1,1nr -k2,2 "$LIST")

RES_ARGS=(-S "$APP_RES")
for dir in "${ORDERED[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  # An R class (same ids as the app's R) for every library package that has resources, or
  # whose classes refer to their own package's R (an AAR ships no R classes, only R.txt).
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [[ " ${EXTRA_PACKAGES[*]-} " != *" $pkg "* ]]; then
    refs=0
    if [ -f "$dir/classes.jar" ]; then   # grep -c reads everything: no SIGPIPE under pipefail
      refs=$(unzip -p "$dir/classes.jar" '*.class' | grep -a -c -F "${pkg//.//}/R\$" || true)
    fi
    if { [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; } || [ "${refs:-0}" -gt 0 ]; then
      EXTRA_PACKAGES+=("$pkg")
    fi
  fi
  # Library manifests here only carry <uses-sdk>; components would need a real manifest merge.
  if grep -q -E '<(activity|service|receiver|provider|uses-permission)[[:space:]>]' "$dir/AndroidManifest.xml"; then
    echo "android-res.sh: WARNING $(basename "$dir") declares components/permissions; they are not merged" >&2
  fi
done

# Assets (aapt takes one -A folder): lowest priority first, so the app's files overwrite the
# libraries' and a consumer's overwrite its dependencies'.
ASSETS="$OUT/assets"
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for (( i=${#ORDERED[@]}-1; i>=0; i-- )); do
  if [ -d "${ORDERED[i]}/assets" ]; then cp -R "${ORDERED[i]}/assets/." "$ASSETS/"; fi
done
if [ -d "$APP_ASSETS" ]; then cp -R "$APP_ASSETS/." "$ASSETS/"; fi
ASSET_ARGS=()
if [ -n "$(ls -A "$ASSETS")" ]; then ASSET_ARGS=(-A "$ASSETS"); fi

EXTRA_ARGS=()
if [ ${#EXTRA_PACKAGES[@]} -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(IFS=:; echo "${EXTRA_PACKAGES[*]}")")
fi

# ---- aapt: R.java for the app and the library packages, plus the resource apk ---------------
rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  "${EXTRA_ARGS[@]}" \
  -F "$OUT/resources.ap_"

# ---- merged manifest + Robolectric's build-system properties --------------------------------
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
# Written by scripts/android-res.sh; read by Robolectric's DefaultManifestFactory.
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF

echo "android-res.sh: R for $APP_PACKAGE${EXTRA_PACKAGES[*]:+ and ${EXTRA_PACKAGES[*]}}; ${#ORDERED[@]} AARs; apk $OUT/resources.ap_"
