package belnezo

import org.apache.spark.sql.SaveMode

object LoadHiveTable {

  def main (args: Array[String]) {

    val helper = new SparkHelper
    val sparkContext = helper.getSparkContext("local", "LoadHiveTable")
    val hiveContext = helper.getHiveContext(sparkContext)
    // Temp tables are registered on this context, so the queries that use them must run here. The
    // drop queries go through hiveContext instead.
    val sqlContext = new org.apache.spark.sql.SQLContext(sparkContext)
    // This one reader is reused for every conversion. format and option change the reader itself,
    // so settings carry over between iterations.
    val contextReader = sqlContext.read

    // Convert JSON in a object Program
    val objectGenerator = new ObjectGenerator()
    // Only the first record is used; an empty JSON file makes (0) throw.
    val programBuilder = objectGenerator.SatelliteParamDF(sqlContext, "data/json/contents.json")(0)
    println(sqlContext.sql("SELECT * " +
                   "FROM (select DEFAULT_VALUE " +
                   "FROM etl e " +
                   "WHERE TYPE = 'BUSINESS AREA' AND e.SOURCE = 'CP') temp ").show)

    // Drop the tables before load the data
    programBuilder.dropQueries.map(dropQuery => hiveContext.sql(dropQuery))

    // Generate new parquet files
    programBuilder.parquetConverts.map(parquetConvert => {
                                                          lazy val format = programBuilder.fileOption.format
                                                          lazy val optionList = programBuilder.fileOption.option
                                                          // Fewer than two option entries throws
                                                          // IndexOutOfBoundsException. Overwrite replaces any
                                                          // parquet already at the path.
                                                          contextReader.format(format)
                                                                       .option(optionList(0), optionList(1))
                                                                       .load(parquetConvert.load)
                                                                       .write
                                                                       .mode(SaveMode.Overwrite)
                                                                       .parquet(parquetConvert.path)
                                                          })

    // Generate Temps Tables
    programBuilder.tempTables.map(tempTable => sqlContext.parquetFile(tempTable.path).registerTempTable(tempTable.name))

    // Generate Content Table
    // This runs after the temp tables are registered, so the query can refer to them by name.
    var content = sqlContext.sql(programBuilder.query)
    content = content.drop("newName")

    // Calculates the new data
    val newData = sqlContext.sql(programBuilder.newQuery)

    // Merges the old data with new data
    val allData = content.unionAll(newData)

  }

}
