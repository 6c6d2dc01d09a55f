#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources). No Gradle, no Android SDK:
#  1. unpack every AAR that Maven resolved (lists written by dependency:build-classpath),
#     put its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs)
#  2. patch each AAR's res/ so that Debian's aapt 10 accepts it (scripts/patch-aar-res.sh)
#  3. aapt package: app res + AAR res (app first = highest precedence) -> target/android/app.apk
#     and R.java for the app package; a tiny R.java for every AAR package whose R.<type> classes
#     extend the app's; javac all R.java -> target/classes
#  4. write com/android/tools/test_config.properties so Robolectric loads that apk
set -euo pipefail
BASEDIR="$1"; TARGET="$2"; JAVA_HOME_ARG="$3"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
JAVAC="$JAVA_HOME_ARG/bin/javac"; [ -x "$JAVAC" ] || JAVAC=javac

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
AARS="$TARGET/aars"; OUT="$TARGET/android"; GEN="$TARGET/generated-sources/r"
rm -rf "$AARS" "$OUT" "$GEN"; mkdir -p "$AARS" "$OUT" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

split() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
main_aars=$(split "$TARGET/aar-main.txt")
all_aars=$(split "$TARGET/aar-all.txt")

sargs=(-S "$APP_RES"); pkgs=(); i=0
mkdir -p "$OUT/assets"; [ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$OUT/assets/"
for aar in $all_aars; do
  i=$((i+1)); d="$AARS/$(printf %03d $i)-$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if grep -qxF "$aar" <<<"$main_aars"; then dest="$TARGET/classes"; else dest="$TARGET/test-classes"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if [[ "$aar" =~ /(com/yalantis/ucrop|com/afollestad/material-dialogs|me/zhanghai/android/materialprogressbar)/ ]]; then
      # built on the old support library, which Central does not serve: move it to AndroidX (scripts/jetify.py)
      rm -rf "$d/jetified"; unzip -q -o "$j" -d "$d/jetified"
      python3 "$BASEDIR/scripts/jetify.py" "$d/jetified"
      cp -r "$d/jetified/." "$dest/"
    else
      unzip -q -o "$j" -d "$dest" # keep META-INF/*.kotlin_module (kotlinc needs them)
    fi
  done
  [ "$dest" = "$TARGET/classes" ] || continue          # test-only AARs (androidx.test:monitor) bring no resources
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    bash "$BASEDIR/scripts/patch-aar-res.sh" "$d/res"
    sargs+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$OUT/assets/"
done

# R of the library module: com.nornerix.microbanking.R (the app module's banking.nextgen.nmc.R is a given source file)
APP_PKG=com.nornerix.microbanking
aapt package -f -m --auto-add-overlay --custom-package "$APP_PKG" \
  -M "$MANIFEST" "${sargs[@]}" -A "$OUT/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$OUT/app.apk"
APP_R="$GEN/${APP_PKG//.//}/R.java"

# android:lStar was stripped from styleables (API 31 attr, unknown to framework-res 29);
# AndroidX code still reads R.styleable.ColorStateListItem_android_lStar: alias it to the app:lStar index.
# Inner classes made non-final so that each AAR package's R can just extend them (see below).
sed -i -e 's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
       -e 's/public static final class \([a-z]*\) {/public static class \1 {/' "$APP_R"

# R for every AAR package: same ids (one merged resource table), so R.<type> of each package
# simply extends the app's R.<type> (getstatic resolves fields through the superclass).
types=$(sed -n 's/^\s*public static class \([a-z]*\) {/\1/p' "$APP_R")
for p in "${pkgs[@]}"; do
  [ "$p" = "$APP_PKG" ] && continue
  f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"
    echo "public final class R {"
    echo "  private R() {}"
    for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
printf '%s\n' "${pkgs[@]}" | sort -u > "$OUT/r-packages.txt"

"$JAVAC" -nowarn -encoding UTF-8 --release 11 -implicit:none -d "$TARGET/classes" $(find "$GEN" -name R.java)

cp "$MANIFEST" "$OUT/AndroidManifest.xml"
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/app.apk
android_merged_assets=$OUT/assets
android_custom_package=$APP_PKG
PROPS
echo "android-resources: $(( ${#sargs[@]} / 2 )) res dirs, $(wc -l < "$OUT/r-packages.txt") AAR R packages, apk $(stat -c %s "$OUT/app.apk") bytes, ${SECONDS}s"
