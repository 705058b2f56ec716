import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin, JDK 11+ single-file launch):
 *  1. unzip every .aar found in the given directories (copied there by maven-dependency-plugin),
 *  2. copy the classes of classes.jar and libs/*.jar into a class output dir (main or test),
 *  3. make each AAR's res/ readable by aapt v1 (API 29 framework): see patchValues()/patchXml(),
 *  4. run aapt v1 once for app res + all AAR res (-S app first, then each AAR, --auto-add-overlay) -> app R.java,
 *     R.txt and a resource apk; then write each library's R.java from its own R.txt with the app's ids,
 *  5. write com/android/tools/test_config.properties for Robolectric.
 * Args: key=value pairs, see main().
 */
public class AarPrep {
  static final Pattern API_Q = Pattern.compile("-v(\\d+)(?=-|$)");
  static int maxApi = 29;

  public static void main(String[] a) throws Exception {
    Map<String, String> o = new HashMap<>();
    for (String s : a) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    Path work = Paths.get(o.get("work"));
    Path gen = Paths.get(o.get("gen"));
    maxApi = Integer.parseInt(o.getOrDefault("maxApi", "29"));
    deleteTree(work); deleteTree(gen);
    loadFrameworkAttrs(o.getOrDefault("aapt", "aapt"), o.get("androidJar"));
    Files.createDirectories(work); Files.createDirectories(gen);
    List<Path> resDirs = new ArrayList<>();
    List<String> pkgs = new ArrayList<>();
    Map<String, Path> libRTxt = new TreeMap<>();
    String appPkg = pkgOf(Paths.get(o.get("manifest")));
    for (String kind : new String[] {"main", "test"}) {
      String src = o.get(kind + "Aars");
      if (src == null || !Files.isDirectory(Paths.get(src))) continue;
      Path classesOut = Paths.get(o.get(kind + "Classes"));
      Files.createDirectories(classesOut);
      List<Path> aars;
      try (Stream<Path> s = Files.list(Paths.get(src))) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
      for (Path aar : aars) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve(name);
        unzip(aar, dir);
        Path cj = dir.resolve("classes.jar");
        if (Files.exists(cj)) unzipClasses(cj, classesOut);
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { for (Path j : (Iterable<Path>) s::iterator) if (j.toString().endsWith(".jar")) unzipClasses(j, classesOut); }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
          patchRes(res);
          try (Stream<Path> s = Files.walk(res)) { if (s.anyMatch(Files::isRegularFile)) resDirs.add(res); }
        }
        String p = pkgOf(dir.resolve("AndroidManifest.xml"));
        if (p != null && !p.equals(appPkg) && !pkgs.contains(p)) {
          pkgs.add(p);
          Path rtxt = dir.resolve("R.txt");
          if (Files.exists(rtxt)) libRTxt.put(p, rtxt);
        }
      }
    }
    // the macros collected from all libraries are substituted in every res file (app + libs)
    for (Path r : resDirs) substituteMacros(r);
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", o.get("manifest"), "-I", o.get("androidJar"), "-J", gen.toString(), "-F", o.get("apk")));
    if (o.get("extraPackages") != null) { cmd.add("--extra-packages"); cmd.add(o.get("extraPackages")); }
    if (o.get("minSdk") != null) { cmd.add("--min-sdk-version"); cmd.add(o.get("minSdk")); }
    if (o.get("targetSdk") != null) { cmd.add("--target-sdk-version"); cmd.add(o.get("targetSdk")); }
    cmd.add("-S"); cmd.add(o.get("appRes"));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (o.get("assets") != null && Files.isDirectory(Paths.get(o.get("assets")))) { cmd.add("-A"); cmd.add(o.get("assets")); }
    Path symbols = work.resolve("app-symbols");
    Files.createDirectories(symbols);
    cmd.add("--output-text-symbols"); cmd.add(symbols.toString());
    Files.createDirectories(Paths.get(o.get("apk")).getParent());
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("[aar-prep] " + resDirs.size() + " library res dirs, " + pkgs.size() + " R packages; aapt command in " + work.resolve("aapt-command.txt"));
    Process pr = new ProcessBuilder(cmd).inheritIO().start();
    int rc = pr.waitFor();
    if (rc != 0) throw new RuntimeException("aapt failed: " + rc);
    // library R classes: like AGP, each library gets the symbols listed in its own R.txt, with the app's ids
    Map<String, String> ids = new HashMap<>();   // "type name" -> value text
    for (String l : Files.readAllLines(symbols.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) ids.put(f[1] + " " + f[2], f[0] + " " + f[3]);
    }
    int nLib = 0;
    for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
      Map<String, List<String>> byType = new TreeMap<>();
      for (String l : Files.readAllLines(e.getValue())) {
        String[] f = l.split(" ", 4);
        if (f.length < 4) continue;
        String v = ids.get(f[1] + " " + f[2]);
        if (v == null) continue;   // resource dropped (e.g. only in values-v31)
        String[] tv = v.split(" ", 2);
        byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add("    public static final " + tv[0] + " " + f[2] + " = " + tv[1] + ";");
      }
      StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, List<String>> t : byType.entrySet()) {
        b.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (String line : t.getValue()) b.append(line).append("\n");
        b.append("  }\n");
      }
      b.append("}\n");
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, b.toString());
      nLib++;
    }
    System.out.println("[aar-prep] wrote " + nLib + " library R classes");
    Path props = Paths.get(o.get("testConfig"));
    Files.createDirectories(props.getParent());
    Files.writeString(props, "android_merged_manifest=" + Paths.get(o.get("manifest")).toAbsolutePath() + "\n"
        + "android_resource_apk=" + Paths.get(o.get("apk")).toAbsolutePath() + "\n"
        + "android_custom_package=" + appPkg + "\n");
  }

  static String pkgOf(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void unzip(Path zip, Path dir) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path t = dir.resolve(e.getName()).normalize();
        if (!t.startsWith(dir)) continue;
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void unzipClasses(Path jar, Path out) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
        Path t = out.resolve(n).normalize();
        if (!t.startsWith(out)) continue;
        Files.createDirectories(t.getParent());
        if (n.startsWith("META-INF/services/") && Files.exists(t)) {
          Files.write(t, in.readAllBytes(), StandardOpenOption.APPEND);
        } else {
          Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static final Map<String, String> MACROS = new HashMap<>();

  /** aapt v1 (API 29) compatibility fixes, applied to the unzipped copy only. */
  static void patchRes(Path res) throws IOException {
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
    for (Path d : dirs) {
      Matcher m = API_Q.matcher(d.getFileName().toString());
      if (m.find() && Integer.parseInt(m.group(1)) > maxApi) { deleteTree(d); continue; }   // values-v31, color-v31, ...
      List<Path> files;
      try (Stream<Path> s = Files.list(d)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
      for (Path f : files) {
        String x = Files.readString(f), y = x;
        if (d.getFileName().toString().startsWith("values")) y = patchValues(y);
        else y = y.replaceAll("\"@id/", "\"@+id/");   // aapt v1 needs ids declared before use (forward refs in layouts)
        y = patchXml(y);
        if (!y.equals(x)) Files.writeString(f, y);
      }
    }
  }

  static final Set<String> FW_ATTRS = new HashSet<>();

  /** public android:attr names of the framework that aapt links against (API 29 for Debian's framework-res.apk). */
  static void loadFrameworkAttrs(String aapt, String androidJar) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", androidJar).redirectErrorStream(true).start();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+):").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) FW_ATTRS.add(m.group(1));
    p.waitFor();
    if (FW_ATTRS.size() < 1000) throw new IllegalStateException("could not read framework attrs: " + FW_ATTRS.size());
  }

  static String patchValues(String x) {
    // <macro name="n">v</macro> (aapt2 only): remember, substitute @macro/n later
    Matcher m = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(x);
    StringBuffer sb = new StringBuffer();
    while (m.find()) { MACROS.put(m.group(1), m.group(2).trim()); m.appendReplacement(sb, ""); }
    m.appendTail(sb); x = sb.toString();
    // <id name="x"/> -> <item type="id" name="x"/>
    x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    // <dimen name="x">30%</dimen> (aapt2 accepts fractions in dimen): make it an explicit fraction-format dimen item
    x = x.replaceAll("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // <attr name="android:foo" format="..."/> inside declare-styleable: android attrs may not be redefined
    Set<String> newAttrs = new TreeSet<>();
    Matcher a = Pattern.compile("<attr\\s[^>]*>").matcher(x);
    sb = new StringBuffer();
    while (a.find()) {
      String t = a.group();
      if (t.contains("name=\"android:")) {
        t = t.replaceAll("\\s+format=\"[^\"]*\"", "");
        Matcher n = Pattern.compile("name=\"android:(\\w+)\"").matcher(t);
        if (n.find() && !FW_ATTRS.contains(n.group(1))) {
          // styleable entry for a framework attr newer than API 29 (e.g. android:lStar): keep the R.styleable field
          // name (Foo_android_lStar) by pointing it at a private attr named android_lStar, which nothing sets
          t = "<attr name=\"android_" + n.group(1) + "\"/>";
          newAttrs.add(n.group(1));
        }
      }
      a.appendReplacement(sb, Matcher.quoteReplacement(t));
    }
    a.appendTail(sb);
    x = sb.toString();
    for (String na : newAttrs)
      x = x.replaceFirst("</resources>", Matcher.quoteReplacement("    <attr name=\"android_" + na + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n</resources>"));
    // style items for framework attrs newer than API 29
    Matcher it = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(x);
    sb = new StringBuffer();
    while (it.find()) it.appendReplacement(sb, Matcher.quoteReplacement(FW_ATTRS.contains(it.group(1)) ? it.group() : ""));
    it.appendTail(sb);
    return sb.toString();
  }

  static String patchXml(String x) {
    // XML attributes android:foo that API 29 lacks (android:lStar in color state lists; app:lStar stays, androidx reads it)
    Matcher m = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(x);
    StringBuffer sb = new StringBuffer();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FW_ATTRS.contains(m.group(1)) ? m.group() : ""));
    m.appendTail(sb);
    return sb.toString();
  }

  static void substituteMacros(Path res) throws IOException {
    if (MACROS.isEmpty()) return;
    Pattern p = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s.filter(q -> q.toString().endsWith(".xml"))::iterator) {
        String x = Files.readString(f);
        if (!x.contains("@macro/")) continue;
        Matcher m = p.matcher(x);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
          String v = m.group(1);
          String r = MACROS.get(v);
          while (r != null && r.startsWith("@macro/")) r = MACROS.get(r.substring(7));
          if (r == null) throw new IllegalStateException("unknown macro " + v + " in " + f);
          m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        Files.writeString(f, sb.toString());
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q); }
  }
}
