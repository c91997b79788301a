#!/usr/bin/env bash
# Builds the bundle, unpacks a fresh Apache Karaf 4.4.8 with the CXF features and deploys the bundle
# there. Arguments go to bin/karaf: none gives the console, "server" runs headless.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q package -DskipTests
mvn -B -q dependency:copy -Dartifact=org.apache.karaf:apache-karaf:4.4.8:tar.gz -DoutputDirectory=target
karaf=target/apache-karaf-4.4.8
rm -rf "$karaf" && tar xzf target/apache-karaf-4.4.8.tar.gz -C target
sed -i -e 's|^featuresRepositories *= *\\|&\n    mvn:org.apache.cxf.karaf/apache-cxf/3.5.10/xml/features, \\|' \
   -e 's|^featuresBoot *= *\\|&\n    aries-blueprint, http, cxf-jaxws, \\|' "$karaf/etc/org.apache.karaf.features.cfg"
echo "log4j2.logger.example.name = com.test.osgi.example
log4j2.logger.example.level = DEBUG" >> "$karaf/etc/org.ops4j.pax.logging.cfg"
# A bundle dropped in before the CXF features are up can't resolve javax.jws and is not retried.
(for i in $(seq 300); do curl -sf -o /dev/null http://localhost:8181/cxf/ && break; sleep 2; done
 cp target/com.test.osgi.example-1.0.0-SNAPSHOT.jar "$karaf/deploy/") &
exec "$karaf/bin/karaf" "$@"
