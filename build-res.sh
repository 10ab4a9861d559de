#!/bin/bash
# Builds the Android resources with Debian's aapt:
#  1. the channel SDK's resource APK (package com.telrotix.res, src/main/resapk), which the SDK
#     ships in its assets as SGResApk.apk;
#  2. the app's R and resource package from the example game's manifest, src/main/res and the
#     merged assets (the SDK's, the resource APK and the game's), which Robolectric loads; the same
#     R also as com.zenvoza.usdk.R for the pay SDK's toast (ids fixed by src/main/res/values/public.xml).
set -e
FW="$1"; OUT="$2"; ROOT="$(cd "$(dirname "$0")" && pwd)"
rm -rf "$OUT"; mkdir -p "$OUT/gen" "$OUT/assets"
aapt package -f -M "$ROOT/src/main/resapk/AndroidManifest.xml" -S "$ROOT/src/main/resapk/res" \
    -I "$FW" -F "$OUT/assets/SGResApk.apk"
cp -r "$ROOT/src/main/assets/." "$ROOT/example/assets/." "$OUT/assets/"
aapt package -f -m -J "$OUT/gen" -M "$ROOT/example/AndroidManifest.xml" -S "$ROOT/src/main/res" \
    -A "$OUT/assets" -I "$FW" -F "$OUT/app.apk" --extra-packages com.zenvoza.usdk
