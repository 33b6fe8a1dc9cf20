#!/bin/sh
# Args: main AARs, test-only AARs (each ':'-separated, from dependency:build-classpath).
# Unpacks each AAR to target/aar/N, merges its classes.jar into target/classes (test-only AARs:
# target/test-classes), then runs aapt on app + main-AAR res -> R.java files + target/app.ap_.
set -e
T=target G=target/generated-sources/r C=classes S= P= i=0
rm -rf $T/aar $G; mkdir -p $T/aar $G
for a in $(echo "$1:-:$2" | tr : ' '); do
  [ $a = - ] && C=test-classes && continue
  i=$((i+1)) d=$T/aar/$i; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d $T/$C
  [ $C = classes ] || continue
  [ ! -d $d/res ] || S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml \
  -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $G -F $T/app.ap_
