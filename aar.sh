#!/bin/sh
set -e
cd target
for a in dependency/*.aar; do d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes; S="$S -S $d/res"; done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --extra-packages android.support.design:android.support.v7.appcompat -J classes -F res.apk
javac -d classes `find classes -name R.java`
