/*
 * Declares the package telrivex with an empty class Main.
 */
package telrivex

class Main {

}
