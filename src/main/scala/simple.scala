/**
 * Prints the directory the JVM was started in.
 */
object simple extends App {
  println(System.getProperty("user.dir"))
}
