#!/bin/bash
# patch-res.sh RESDIR : make an AAR's res/ dir digestible by aapt 10 (API 29 framework-res)
set -e
res="$1"
[ -d "$res" ] || exit 0
# 1. <macro> (aapt2 only): inline @macro/NAME references, then drop the definitions
macros=$(mktemp)
grep -h -o '<macro name="[^"]*">[^<]*</macro>' "$res"/values*/*.xml 2>/dev/null \
  | sed 's#<macro name="\([^"]*\)">\([^<]*\)</macro>#s|@macro/\1\\([<"]\\)|\2\\1|g#' > "$macros" || true
if [ -s "$macros" ]; then
  grep -rl '@macro/' "$res" | xargs -r sed -i -f "$macros"
  sed -i '/<macro name=/d' "$res"/values*/*.xml
fi
rm -f "$macros"
# 2. values files: <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs in styleables
for f in "$res"/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
         -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' "$f"
done
# 3. drop resource variants for API 30+ (they use framework attrs/colors newer than framework-res 29)
find "$res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
# 4. aapt1 wants the first mention of an id to be @+id: turn @id/ refs in XML files into @+id/
find "$res" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r grep -lZ '"@id/' | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
# 5. aapt1 rejects fractions in <dimen>: use <item type="dimen"> instead
for f in "$res"/values*/*.xml; do
  [ -f "$f" ] && sed -i 's#<dimen name="\([^"]*\)">\([^<]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' "$f"
done
# 6. android:lStar (API 31) is unknown to framework-res 29: drop it from styleables
#    (R.styleable.ColorStateListItem_android_lStar is re-added as an alias of ..._lStar after aapt)
for f in "$res"/values*/*.xml; do
  [ -f "$f" ] && sed -i '/<attr name="android:lStar"\s*\/>/d' "$f"
done
# 7. layouts of AARs built on the old support library name its widgets: use their AndroidX successors
find "$res" -name '*.xml' -print0 | xargs -0 -r grep -lZ 'android\.support\.v7\.widget\.' | xargs -0 -r sed -i \
  -e 's#android\.support\.v7\.widget\.\(RecyclerView\|GridLayoutManager\|LinearLayoutManager\)#androidx.recyclerview.widget.\1#g' \
  -e 's#android\.support\.v7\.widget\.#androidx.appcompat.widget.#g'
exit 0
