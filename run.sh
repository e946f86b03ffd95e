#!/usr/bin/env bash
# Builds when needed and starts the mod in the stand-in game: ./run.sh WIDTHxHEIGHT KEY... | ./run.sh datagen
cd "$(dirname "$0")" || exit 1
classpath=target/classpath.txt
if [ ! -f $classpath ] || [ -n "$(find pom.xml src/main stubs -newer $classpath)" ]; then
    mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=$classpath -Dmdep.includeScope=runtime >&2 && touch $classpath || exit 1
fi
exec java -Xshare:off -Djava.system.class.loader=net.fabricmc.loader.impl.launch.knot.KnotClassLoader \
    -cp "target/classes:$(cat $classpath)" net.minecraft.client.main.Main "$@"
