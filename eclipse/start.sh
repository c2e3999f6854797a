#!/bin/sh
# Builds the plug-in, assembles the Eclipse 4.29 IDE from Maven Central with the plug-in in it and
# starts the IDE workbench with a workspace under target/eclipse. Needs a display (DISPLAY).
set -e
cd "$(dirname "$0")/.."
mvn -q -B install -DskipTests
mvn -q -B -f eclipse/pom.xml clean package
PLUGINS=$(pwd)/eclipse/runtime/target/plugins
RUN=$(pwd)/target/eclipse
mkdir -p "$RUN/configuration"
# config.ini: every bundle, with the start levels the workbench needs
bundles=""
for jar in "$PLUGINS"/*.jar; do
  bsn=$(unzip -p "$jar" META-INF/MANIFEST.MF | tr -d '\r' | sed -e ':a;N;$!ba;s/\n //g' \
        | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p')
  case "$bsn" in
    ""|org.eclipse.osgi) continue ;;
    org.eclipse.equinox.common|org.apache.felix.scr|org.eclipse.equinox.event) start="@2:start" ;;
    org.eclipse.core.runtime) start="@start" ;;
    *) start="" ;;
  esac
  bundles="$bundles${bundles:+,}reference:file:$jar$start"
done
cat > "$RUN/configuration/config.ini" <<EOT
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
osgi.checkConfiguration=true
EOT
exec java -jar "$PLUGINS"/org.eclipse.osgi-*.jar -configuration "$RUN/configuration" -data "$RUN/workspace" -consoleLog -clean "$@"
