/*
 * Runs a local Spark job that creates Hive and SQL contexts on one SparkContext, loads JSON
 * satellite parameters through ObjectGenerator, and registers a Julian-date converter as two Hive
 * UDFs. It then reads new_etl through the Hive context and overwrites ETL_TABLE, passing the TYPE
 * column list.
 */
package brasavio

import telrivex.ObjectGenerator
import functions._

object practiceData {
  def main(args : Array[String]): Unit = {
    val helper = new SparkHelper()
    val sparkContext = helper.getSparkContext("local", "LoadHiveTable")
    val hiveContext = helper.getHiveContext(sparkContext)
    val sqlContext = helper.getSQLContext(sparkContext)
    val objectGenerator = new ObjectGenerator()
    val function = new Function()
    import sqlContext.implicits._

    //***************************load satellite parameters
    objectGenerator.SatelliteParamDF(sqlContext, "data/json/bpijson.json", "SAT_AC_MAIN")

    //***************************register UDFs
    hiveContext.udf.register("julianToDate", function.convertJulianToDate)
    // The same converter under a shorter alias, so Hive queries can call either name.
    hiveContext.udf.register("JTD", function.convertJulianToDate)

    //***************************save to targetTable
    val satelliteMainKeySelectedDF = hiveContext.sql("select * from new_etl")
    objectGenerator.SaveToTargetTable(satelliteMainKeySelectedDF, List("TYPE"), "overwrite", "ETL_TABLE")
  }
}
