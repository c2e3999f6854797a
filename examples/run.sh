#!/bin/sh
# Runs the script tooling example in an in-process Eclipse platform (the library and the icons are
# read through the bundle). Arguments: a script [function [expression]], or a page.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java -Dswt.library.path=target -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  com.rallemex.wpfe.examples.ScriptTool "$@"
