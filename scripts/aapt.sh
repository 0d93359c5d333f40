#!/usr/bin/env bash
# Usage: aapt.sh <basedir> <targetdir> <app.package> <framework-res.apk>
# Generates R.java (app + every library package that has resources), target/resources.ap_,
# and com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -euo pipefail
BASEDIR=$1; TARGET=$2; APP_PKG=$3; FRAMEWORK=$4
GEN=$TARGET/generated-sources/r
TESTRES=$TARGET/test-classes/com/android/tools
ASSETS=$TARGET/merged-assets
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
rm -rf "$GEN"; mkdir -p "$GEN" "$TESTRES" "$ASSETS"

# explode every AAR (copied by maven-dependency-plugin:copy-dependencies) into its own directory
for scope in main test; do
  mkdir -p "$TARGET/aars/$scope"
  for f in "$TARGET/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$TARGET/aars/$scope/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; fi
  done
done

RES_ARGS=(-S "$BASEDIR/src/main/res")   # first -S wins: app resources override library resources
PKGS=(); TEST_PKGS=()
SAN=$TARGET/aapt-res; mkdir -p "$SAN"
for scope in main test; do
  for d in "$TARGET/aars/$scope"/*; do
    [ -d "$d/res" ] || continue
    [ -n "$(ls -A "$d/res")" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # aapt1 does not understand aapt2-only syntax found in modern AARs -> sanitized copy
    s="$SAN/$(basename "$d")"
    if [ ! -d "$s" ] || [ "$d" -nt "$s" ]; then
      rm -rf "$s"; cp -r "$d/res" "$s"
      find "$s" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    fi
    RES_ARGS+=(-S "$s")
    if [ $scope = main ]; then [[ " ${PKGS[*]-} " == *" $pkg "* ]] || PKGS+=("$pkg")
    else [[ " ${PKGS[*]-} ${TEST_PKGS[*]-} " == *" $pkg "* ]] || TEST_PKGS+=("$pkg"); fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
  done
done
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$ASSETS/"
# extra android: attrs (newer than API 29) as a second "android" package include
aapt package -f -x -M "$BASEDIR/scripts/framework-ext/AndroidManifest.xml" -S "$BASEDIR/scripts/framework-ext/res" -F "$TARGET/framework-ext.apk"
EXTRA=$(IFS=:; echo "${PKGS[*]-}${TEST_PKGS[*]+:${TEST_PKGS[*]}}" | tr " " ":")

aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -I "$TARGET/framework-ext.apk" "${RES_ARGS[@]}" -A "$ASSETS" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$TARGET/resources.ap_" 2>&1 | { grep -v -E 'entry count inconsistent|is beyond type entryCount' || true; }

# the app's R and the two library R classes kept in src/main/java (their ids pinned by res/values/public.xml) replace aapt's
rm -f "$GEN/${APP_PKG//.//}/R.java" "$GEN/androidx/lifecycle/runtime/R.java" "$GEN/coil/base/R.java"

# R classes of test-only libraries go to the test sources
TGEN=$TARGET/generated-test-sources/r; rm -rf "$TGEN"; mkdir -p "$TGEN"
for pkg in ${TEST_PKGS[@]+"${TEST_PKGS[@]}"}; do
  rel=${pkg//.//}; mkdir -p "$TGEN/$rel"; mv "$GEN/$rel/R.java" "$TGEN/$rel/R.java"
done

cat > "$TESTRES/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, main pkgs: ${#PKGS[@]}, test pkgs: ${#TEST_PKGS[@]}"
