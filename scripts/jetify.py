#!/usr/bin/env python3
"""jetify.py DIR...: points the class files below each DIR from the old support library (android.support.*, which
Maven Central does not serve) at its AndroidX successor, the way Android's Jetifier does for old AARs. Only the
names in MAP are moved; everything else in a class file is copied byte for byte (only UTF-8 constants change)."""
import os, struct, sys

MAP = [  # old prefix -> new prefix (slash form); longest first
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"),
    ("android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"),
    ("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"),
    ("android/support/v4/view/animation/PathInterpolatorCompat", "androidx/core/view/animation/PathInterpolatorCompat"),
    ("android/support/v7/app/", "androidx/appcompat/app/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
    ("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
    ("android/support/v7/widget/", "androidx/appcompat/widget/"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def move(s):
    for old, new in MAP:
        s = s.replace(old, new).replace(old.replace("/", "."), new.replace("/", "."))
    return s

def jetify(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = move(data[i + 3:i + 3 + length].decode("utf-8", "surrogatepass")).encode("utf-8", "surrogatepass")
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b"".join(out)

for root in sys.argv[1:]:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith(".class"):
                p = os.path.join(d, f)
                data = open(p, "rb").read()
                if b"android/support/" in data:
                    open(p, "wb").write(jetify(data))
