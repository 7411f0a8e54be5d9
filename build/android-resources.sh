#!/usr/bin/env bash
# Android resource step, run by maven-antrun-plugin in the generate-sources phase:
#   bash build/android-resources.sh <project.basedir> <project.build.directory>
#
# Input : target/aar-files/*.aar, target/test-aar-files/*.aar  (copied by maven-dependency-plugin)
#         src/main/AndroidManifest.xml, src/main/res, src/main/assets
# Output: target/aars/<artifactId>/, target/test-aars/<artifactId>/  unzipped AARs (antrun then
#                                                  unzips their classes.jar onto the class path)
#         target/app-res/                         src/main/res, patched for aapt v1
#         target/aar-res/<artifactId>/            AAR res/ dirs, patched for aapt v1
#         target/generated-sources/r/**/R.java     R for the app package + every AAR package that has resources
#         target/r-txt/R.txt                       symbol list of the app (debugging)
#         target/resources.ap_                     binary resources + manifest + assets, read by Robolectric
# Needs : Debian packages aapt (v1, 1:10.0.0+r36) and android-framework-res (API 29).
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$2
# optional 3rd arg: android-all jar. When given and FRAMEWORK_EXT=true, the android: attributes
# newer than API 29 (e.g. lStar) are added to aapt's view of the framework (see step 2a).
ANDROID_ALL=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
AAR_FILES=$OUT/aar-files
TEST_AAR_FILES=$OUT/test-aar-files
AARS=$OUT/aars
TEST_AARS=$OUT/test-aars
FIXED=$OUT/aar-res
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
STAMP=$OUT/android-resources.stamp

command -v unzip >/dev/null || { echo "ERROR: unzip not found; run: apt-get install -y unzip" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "ERROR: $AAPT not found; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "ERROR: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

# Skip when nothing changed since the last successful run (mvn test without clean).
STAMP_TEXT="FRAMEWORK_EXT=${FRAMEWORK_EXT:-false}"
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$STAMP_TEXT" ] && [ -f "$APK" ] && [ -d "$GEN" ] &&
   [ -z "$(find "$MANIFEST" "$APP_RES" "$APP_ASSETS" "$AAR_FILES" "$TEST_AAR_FILES" "$0" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android-resources: up to date"
  exit 0
fi

APP_RES_FIXED=$OUT/app-res
rm -rf "$AARS" "$TEST_AARS" "$FIXED" "$APP_RES_FIXED" "$GEN" "$OUT/r-txt" "$APK"
mkdir -p "$AARS" "$TEST_AARS" "$FIXED" "$APP_RES_FIXED" "$GEN" "$OUT/r-txt"

# 0. unzip the AARs, one directory each
for f in "$AAR_FILES"/*.aar; do [ -f "$f" ] && unzip -q -o "$f" -d "$AARS/$(basename "$f" .aar)"; done
for f in "$TEST_AAR_FILES"/*.aar; do [ -f "$f" ] && unzip -q -o "$f" -d "$TEST_AARS/$(basename "$f" .aar)"; done

# 1. Copy each AAR's res/ and patch what aapt v1 cannot read (AARs are built by aapt2):
#    - <id name="x"/>                          -> <item type="id" name="x"/>
#    - <attr format="..." name="android:x"/>    -> <attr name="android:x"/>  (format on a framework attr = "already defined")
#    - "@id/x" in layouts etc. (forward refs)   -> "@+id/x"
#    Also collect the package of every AAR whose R.txt is non-empty: its classes use <package>.R.
SRES=()
PKGS=()
AASSETS=()
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
for d in $(find "$AARS" -mindepth 1 -maxdepth 1 -type d | sort); do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    cp -r "$d/res" "$FIXED/$name"
    SRES+=(-S "$FIXED/$name")
  fi
  if [ -d "$d/assets" ] && [ -n "$(find "$d/assets" -type f -print -quit)" ]; then
    AASSETS+=(-A "$d/assets")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
done
# The app's own res/ gets the same patches, plus: aapt v1 has no "navigation" resource type, so
# res/navigation*/X.xml becomes res/xml*/X.xml and "@navigation/X" becomes "@xml/X" (NavInflater
# reads any XML resource; the R field is then R.xml.X, not R.navigation.X).
[ -d "$APP_RES" ] && cp -r "$APP_RES/." "$APP_RES_FIXED/"
for nd in "$APP_RES_FIXED"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$APP_RES_FIXED/xml${nd##*/navigation}"
  mkdir -p "$xd" && mv "$nd"/* "$xd"/ && rmdir "$nd"
done
patch_res() {
  find "$@" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#@navigation/#@xml/#g'
  find "$@" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g' -e 's#"@navigation/#"@xml/#g'
}
patch_res "$APP_RES_FIXED" "$FIXED"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# 2a. Optional (FRAMEWORK_EXT=true): a tiny "framework extension" apk holding every android:attr
#     of android-all (SDK 35) that framework-res.apk (API 29) lacks, each at its real public id
#     (from android.R$attr). Given as a second -I, aapt v1 then links AARs that use them, e.g.
#     androidx.core >= 1.7 (android:lStar). Off by default: the pinned versions do not need it.
FWEXT_ARGS=()
if [ "${FRAMEWORK_EXT:-false}" = true ] && [ -f "$ANDROID_ALL" ]; then
  FW=$OUT/framework-ext; rm -rf "$FW"; mkdir -p "$FW/res/values" "$FW/cls"
  unzip -q -o "$ANDROID_ALL" 'android/R$attr.class' -d "$FW/cls"
  "$AAPT" dump resources "$FRAMEWORK_RES" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$FW/old.txt"
  javap -constants -cp "$FW/cls" 'android.R$attr' |
    sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' | sort > "$FW/new.txt"
  { echo '<resources>'
    join -v1 "$FW/new.txt" "$FW/old.txt" | while read -r n id; do
      printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$id"; done
    echo '</resources>'; } > "$FW/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FW/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$FW/AndroidManifest.xml" -S "$FW/res" -F "$FW/framework-ext.apk"
  FWEXT_ARGS=(-I "$FW/framework-ext.apk")
  echo "android-resources: framework extension with $(join -v1 "$FW/new.txt" "$FW/old.txt" | wc -l) attrs"
fi

# 2. aapt: app res first (it wins), then every AAR res as an overlay.
#    The foreground-service type "microphone" (API 30) is unknown to API 29's framework-res:
#    aapt gets a copy without it; Robolectric reads the manifest itself (test_config.properties).
AAPT_MANIFEST=$OUT/aapt-manifest/AndroidManifest.xml
mkdir -p "$(dirname "$AAPT_MANIFEST")"
sed -e 's/microphone|//g' "$MANIFEST" > "$AAPT_MANIFEST"
CMD=("$AAPT" package -f -m
     --auto-add-overlay
     -M "$AAPT_MANIFEST"
     -I "$FRAMEWORK_RES" "${FWEXT_ARGS[@]}"
     -S "$APP_RES_FIXED" "${SRES[@]}")
[ -d "$APP_ASSETS" ] && CMD+=(-A "$APP_ASSETS")
CMD+=("${AASSETS[@]}")
[ -n "$EXTRA" ] && CMD+=(--extra-packages "$EXTRA")
[ -n "${R_PACKAGE:-}" ] && CMD+=(--custom-package "$R_PACKAGE")
CMD+=(-J "$GEN" --output-text-symbols "$OUT/r-txt" -F "$APK")

printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
# aapt v1 prints one harmless "nothing matches overlay file ..., for flavor ..." line per
# play-services drawable; hide those, keep everything else.
set +e
"${CMD[@]}" 2>&1 | grep -v -e '^nothing matches overlay file' -e 'ResourceType W .*entry'
rc=${PIPESTATUS[0]}
set -e
if [ "$rc" -ne 0 ]; then
  echo "ERROR: aapt failed (exit $rc); command in $OUT/aapt-command.txt" >&2
  exit "$rc"
fi
echo "android-resources: $(find "$GEN" -name R.java | wc -l) R.java files, $(du -h "$APK" | cut -f1) resource apk"
echo "$STAMP_TEXT" > "$STAMP"
